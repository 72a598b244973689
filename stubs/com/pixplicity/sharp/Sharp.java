// Stand-in for the Sharp SVG library (com.pixplicity.sharp), which Maven Central does not serve:
// the members the app calls, handing the parsing and drawing on to AndroidSVG
// (com.caverock:androidsvg-aar), which renders an SVG document into a Picture.
package com.pixplicity.sharp;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class Sharp {
    private final SVG svg;

    Sharp(SVG svg) {
        this.svg = svg;
    }

    public static Sharp loadInputStream(InputStream inputStream) {
        try {
            return new Sharp(SVG.getFromInputStream(inputStream));
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Sharp loadString(String svgText) {
        try {
            return new Sharp(SVG.getFromString(svgText));
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The path of one SVG path-data string ("M0 0 L10 10 Z"). */
    public static Path loadPath(String pathString) {
        return PathParser.createPathFromPathData(pathString);
    }

    public SharpDrawable getDrawable() {
        return new SharpDrawable(svg);
    }
}
