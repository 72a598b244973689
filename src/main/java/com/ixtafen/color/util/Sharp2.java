/*
 * Loads an SVG with Sharp after removing content hidden by one CSS class. The first line
 * containing {display:none;} supplies the class, so .st0{display:none;} yields class="st0", and
 * each <g> line carrying that attribute is dropped along with everything up to its matching </g>.
 */
package com.ixtafen.color.util;

import android.text.TextUtils;

import com.pixplicity.sharp.Sharp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class Sharp2 {
	public static Sharp loadInputStream(InputStream inputStream){
		try {
			List<String> lines = IOUtils.readLines(inputStream);
			List<String> result = new ArrayList<>();
			String startLine = null;
			boolean startGroup = false;
			int groupCount = 0;

			for (int i = 0; i < lines.size(); i++) {
				String line = lines.get(i);
				if (startLine == null) {
					if (line.contains("{display:none;}")) {
						String name = line.substring(0, line.indexOf("{display:none;}")).trim();
						if (!TextUtils.isEmpty(name)) {
							startLine = String.format("class=\"%s\"", name.substring(1));
						}
					}
				} else {
					if (startGroup) {
						// Nested groups raise the depth, so the skip ends only at the close that
						// matches the first group.
						if (line.trim().startsWith("<g")) groupCount++;
						else if (line.trim().equals("</g>")) groupCount--;

						if (groupCount == 0) {
							startGroup = false;
						}
						continue;
					} else if (line.trim().startsWith("<g") && line.contains(startLine)) {
						startGroup =true;
						groupCount = 1;
						continue;
					}
				}
				result.add(line);
			}
			// With 100 lines, removing 25 keeps 75 > 70 and parses the filtered text; removing 30
			// keeps exactly 70 and parses the original.
			if (result.size() > (lines.size() * 0.7)) {
				return Sharp.loadString(TextUtils.join("\n", result));
			} else {
				return Sharp.loadString(TextUtils.join("\n", lines));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

}
