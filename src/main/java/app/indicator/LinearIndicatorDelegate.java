/*
 * Draws a horizontal progress track and its indicator segments, either as straight strokes or
 * along a cached wave path. draw sets the per-frame state the other calls read: it moves the
 * canvas origin to the track centre, clips to the track box, derives stroke width, corner radii,
 * wave amplitude and scaleFactor from the spec and trackFraction, and rebuilds the wave path when
 * the bounds width changes. fillTrack, fillIndicator and drawStopIndicator then turn fractions
 * into pixel positions through drawSegment, which strokes the body and hands caps and very short
 * segments to drawRoundedSegment.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import androidx.core.math.MathUtils;

import app.colors.ColorBlend;
import app.graphics.BitmapUtils;

public final class LinearIndicatorDelegate extends IndicatorDrawer {

   /**
    * Inner corner radius, capped at half the thickness and scaled by trackFraction in draw; used
    * for segment ends away from the track ends.
    */
   public float width;
   /**
    * Equals trackFraction while hiding with behavior 3 and 1 otherwise; it narrows the range that
    * segment fractions are mapped into.
    */
   public float scaleFactor;
   /**
    * Stroke thickness for this frame: trackThickness times trackFraction.
    */
   public float strokeWidth;
   /**
    * Set by each fill call; it selects primaryWavelength when true and secondaryWavelength when
    * false, and it is passed to hasWave.
    */
   public boolean reversed;
   /**
    * Wave amplitude in pixels for this frame; the cached path spans -1..1 vertically and is scaled
    * by this value times phaseFraction.
    */
   public float trackMax;
   /**
    * Outer corner radius, used at the track ends and as the base for the stop indicator's radius.
    */
   public float startLength;
   /**
    * Wavelength actually drawn, stretched so that a whole number of cycles fits trackLength.
    */
   public float waveLength;
   /**
    * Start and end endpoint records that every drawSegment call resets and refills; each holds a
    * position and a tangent.
    */
   public Pair<SegmentEnds, SegmentEnds> segments = new Pair<>(new SegmentEnds(new float[] {0.0F, 0.0F}, new float[] {1.0F, 0.0F}), new SegmentEnds(new float[] {0.0F, 0.0F}, new float[] {1.0F, 0.0F}));
   /**
    * Bounds width in pixels; draw rebuilds the cached path whenever this changes.
    */
   public float trackLength;
   /**
    * Wavelength that drawSegment last checked the cached path against; it starts at 0, so the
    * first wavy draw rebuilds the path.
    */
   public int segmentCap;

   public LinearIndicatorDelegate(BaseIndicatorSpec spec) {
      super(spec);
   }

   @Override
   public final int getPreferredHeight() {
      IndicatorSpec s = (IndicatorSpec) this.spec;
      int thickness = s.trackThickness;
      // For example, waveAmplitude 3 and trackThickness 4 give 10: room for the stroke plus the
      // full swing of the wave.
      return s.waveAmplitude * 2 + thickness;
   }

   @Override
   public final int getPreferredWidth() {
      return -1;
   }

   @Override
   public final void invalidateCachedPaths() {
      Path path = this.wavePath;
      path.rewind();
      IndicatorSpec s = (IndicatorSpec) this.spec;
      if (s.hasWave(this.reversed)) {
         int wavelength = this.reversed ? s.primaryWavelength : s.secondaryWavelength;
         float length = this.trackLength;
         int cycles = (int) (length / wavelength);
         // Stretches the wavelength so that whole cycles fill the track: a 300 px track with
         // wavelength 40 gives 7 cycles of about 42.86 px.
         waveLength = length / cycles;
         // Each cycle is two cubic halves on a unit grid, scaled to the real wave length below
         for (int cycle = 0; cycle <= cycles; cycle++) {
            // The loop runs from 0 to cycles inclusive, so the path holds cycles + 1 waves, one
            // more than the track; drawSegment uses the spare wave when it shifts by
            // offsetFraction.
            int x = cycle * 2;
            float peak = x + 1;
            // Control points sit 0.48 units in from each end at the same height as those ends,
            // which keeps the curve flat at its peaks and troughs.
            path.cubicTo(x + 0.48F, 0.0F, peak - 0.48F, 1.0F, peak, 1.0F);
            float end = x + 2;
            path.cubicTo(peak + 0.48F, 1.0F, end - 0.48F, 0.0F, end, 0.0F);
         }
         Matrix transform = this.matrix;
         transform.reset();
         // Scaling x by half the wavelength makes each 2-unit cycle one waveLength wide; scaling y
         // by -2 and then shifting by 1 maps 0..1 to 1..-1, a unit amplitude about the centre
         // line.
         transform.setScale(waveLength / 2.0F, -2.0F);
         transform.postTranslate(0.0F, 1.0F);
         path.transform(transform);
      } else {
         // Without a wave, the path is one straight line of the track's length.
         path.lineTo(this.trackLength, 0.0F);
      }
      // drawSegment samples this measure for wavy segments, so it has to be reset after every
      // rebuild.
      clippingPathMeasure.setPath(path, false);
   }

   @Override
   public final void draw(Canvas canvas, Rect bounds, float trackFraction, boolean showing, boolean hiding) {
      // trackLength starts at 0, so the path is built on the first draw with a non-zero width and
      // afterwards only on a resize.
      if (this.trackLength != bounds.width()) {
         this.trackLength = bounds.width();
         this.invalidateCachedPaths();
      }

      float height = (float) this.getPreferredHeight();
      float centerX = bounds.width() / 2.0F + (float) bounds.left;
      float centerY = bounds.height() / 2.0F + (float) bounds.top;
      // The vertical offset bottom-aligns the track when the bounds are taller than
      // getPreferredHeight: bounds top 0, height 100 and preferred height 10 put the origin at 95,
      // so the track fills 90..100.
      canvas.translate(centerX, Math.max(0.0F, (bounds.height() - height) / 2.0F) + centerY);

      IndicatorSpec s = (IndicatorSpec) this.spec;
      if (s.inverse) {
         // Mirrors the drawing horizontally, so progress runs from the other side.
         canvas.scale(-1.0F, 1.0F);
      }

      float halfWidth = this.trackLength / 2.0F;
      float halfHeight = height / 2.0F;
      canvas.clipRect(-halfWidth, -halfHeight, halfWidth, halfHeight);
      this.strokeWidth = s.trackThickness * trackFraction;
      // Outer radius, capped at half the thickness before it is scaled.
      this.startLength = Math.min(s.trackThickness / 2, s.trackCornerRadius()) * trackFraction;
      this.trackMax = s.waveAmplitude * trackFraction;
      this.width = Math.min(s.trackThickness / 2.0F, s.trackInnerCornerRadius()) * trackFraction;
      if (showing || hiding) {
         // The vertical flip makes the growing or shrinking below happen from the opposite edge.
         if (showing && s.showAnimationBehavior == 2 || hiding && s.hideAnimationBehavior == 1) {
            canvas.scale(1.0F, -1.0F);
         }

         if (showing || hiding && s.hideAnimationBehavior != 3) {
            // Keeps the lower edge of the thinner stroke on the full track's edge: thickness 8 and
            // trackFraction 0.5 give a 4 px stroke centred 2 px down, which spans 0..4.
            canvas.translate(0.0F, (1.0F - trackFraction) * s.trackThickness / 2.0F);
         }
      }

      // With this behavior the track is shortened through scaleFactor instead of being shifted.
      if (hiding && s.hideAnimationBehavior == 3) {
         this.scaleFactor = trackFraction;
      } else {
         this.scaleFactor = 1.0F;
      }
   }

   @Override
   public final void drawStopIndicator(Canvas canvas, Paint paint, int color, int alpha) {
      int paintColor = ColorBlend.withAlpha(color, alpha);
      this.reversed = false;
      IndicatorSpec q = (IndicatorSpec) this.spec;
      // Nothing is drawn when the size is zero or the blended color is 0.
      if (q.stopIndicatorSize > 0 && paintColor != 0) {
         paint.setStyle(Paint.Style.FILL);
         paint.setColor(paintColor);
         Integer padding = q.stopIndicatorPadding;
         float offset;
         // With padding set, the dot's centre sits size / 2 + padding in from the right end: size
         // 4 and padding 2 on a 200 px track give x = 96. Without padding it sits half the stroke
         // width in.
         if (padding != null) {
            offset = q.stopIndicatorSize / 2.0F + padding.floatValue();
         } else {
            offset = this.strokeWidth / 2.0F;
         }
         float[] a = {this.trackLength / 2.0F - offset, 0.0F};
         float[] b = {1.0F, 0.0F};
         SegmentEnds seg = new SegmentEnds(a, b);
         int size = q.stopIndicatorSize;
         // The corner radius scales the outer radius by size over stroke width: radius 4, stroke 8
         // and size 4 give 2.
         this.drawRoundedSegment(canvas, paint, seg, size, size, this.startLength * size / this.strokeWidth, null, 0.0F, 0.0F, 0.0F, false);
      }
   }

   @Override
   public final void fillIndicator(Canvas canvas, Paint paint, DrawSegmentParams states, int alpha) {
      int paintColor = ColorBlend.withAlpha(states.color, alpha);
      this.reversed = states.reversed;
      int amplitude = states.amplitude;
      // The segment's amplitude is passed as both end insets, and forceNotDashed true lets the
      // segment follow the wave when phaseFraction is above 0.
      this.drawSegment(canvas, paint, states.startFraction, states.endFraction, paintColor, amplitude, amplitude, states.phaseFraction, states.offsetFraction, true);
   }

   @Override
   public final void fillTrack(Canvas canvas, Paint paint, float start, float end, int color, int alpha, int amplitude) {
      int currentColor = ColorBlend.withAlpha(color, alpha);
      this.reversed = false;
      // Track pieces pass phase and offset 0 and forceNotDashed false, so they are always drawn
      // straight.
      this.drawSegment(canvas, paint, start, end, currentColor, amplitude, amplitude, 0.0F, 0.0F, false);
   }

   /**
    * Draw a segment of the progress indicator, either as a straight line or along the cached wave path,
    * with rounded ends where needed.
    */
   public final void drawSegment(
           Canvas canvas,
           Paint paint,
           float start,
           float end,
           int color,
           int startAmplitude,
           int endAmplitude,
           float phaseFraction,
           float offsetFraction,
           boolean forceNotDashed) {
      // Calculate start/end fractions on the new track shape.
      float adjustedStart = MathUtils.clamp(start, 0.0F, 1.0F);
      float adjustedEnd = MathUtils.clamp(end, 0.0F, 1.0F);
      // A scaleFactor below 1 raises the lower bound of the lerp range to 1 - scaleFactor; for
      // example, scaleFactor 0.7 gives a range starting at 0.3.
      float trackStart = BitmapUtils.lerp(1.0F - this.scaleFactor, 1.0F, adjustedStart);
      float trackEnd = BitmapUtils.lerp(1.0F - this.scaleFactor, 1.0F, adjustedEnd);
      // Insets shrink to 0 near the track ends.
      int startAmplitude2 =
              (int) (MathUtils.clamp(trackStart, 0.0F, 0.01F) * startAmplitude / 0.01F);
      // Each inset grows linearly over the outer 1% of the track. With amplitude 6, trackStart 0
      // gives 0 and any trackStart of 0.01 or more gives 6; the end side mirrors this between 0.99
      // and 1.
      int endAmplitude2 =
              (int) ((1.0F - MathUtils.clamp(trackEnd, 0.99F, 1.0F)) * endAmplitude / 0.01F);
      // Calculate offsets on the original shape.
      int startX = (int) (trackStart * trackLength + startAmplitude2);
      // The int casts truncate, so positions are whole pixels measured from the left end of the
      // track.
      int endX = (int) (trackEnd * trackLength - endAmplitude2);
      float startRadius = this.startLength;
      float endRadius = this.startLength;
      // If start/end radii are different, handle rounded caps separately for both sides.
      if (this.startLength != this.width) {
         // Each end's blend weight is 0 at a track end and reaches 1 once that end is at least the
         // larger radius away. With radii 4 and 2 on a 200 px track, capRatio is 0.02, and startX
         // 2 gives a weight of 0.5.
         float capRatio = Math.max(this.startLength, this.width) / trackLength;
         float startCapLength = MathUtils.clamp(startX / trackLength, 0.0F, capRatio);
         float endCapLength = MathUtils.clamp((trackLength - endX) / trackLength, 0.0F, capRatio);
         startRadius =
                 BitmapUtils.lerp(this.startLength, this.width, startCapLength / capRatio);
         endRadius =
                 BitmapUtils.lerp(this.startLength, this.width, endCapLength / capRatio);
      }
      // The canvas origin is the track centre, so positions measured from the left end are shifted
      // by half the track length.
      float origin =
              -trackLength / 2.0F;
      IndicatorSpec s = (IndicatorSpec) this.spec;
      // Only indicator segments with a positive phase follow the wave; track pieces and phase 0
      // take the straight-line branch.
      boolean clippingEnabled = s.hasWave(reversed) && forceNotDashed && phaseFraction > 0.0F;
      // We don't have any drawing to do if the start offset is larger than the end offset.
      if (startX > endX) {
         return;
      }
      // Adjust start and end offsets based on caps.
      float startPosition = startX + startRadius;
      // The positions now mark the cap centres, with each end moved inward by its radius.
      float endPosition = endX - endRadius;
      float startDiameter = startRadius * 2.0F;
      float endDiameter = endRadius * 2.0F;
      paint.setColor(color);
      paint.setAntiAlias(true);
      paint.setStrokeWidth(strokeWidth);
      Pair<SegmentEnds, SegmentEnds> segments = this.segments;
      // Both endpoints are reset and moved to the cap centres in canvas coordinates; the wavy
      // branch below overwrites them again.
      segments.first.reset();
      segments.second.reset();
      segments.first.translateX(startPosition + origin);
      segments.second.translateX(endPosition + origin);
      // A segment at the track start that is shorter than the start cap's diameter (endX < 2 *
      // startRadius when startX is 0) is drawn as the start shape clipped to the end shape.
      if (startX == 0 && endPosition + endRadius < startPosition + startRadius) {
         drawRoundedSegment(
                 canvas,
                 paint,
                 segments.first,
                 startDiameter,
                 strokeWidth,
                 startRadius,
                 segments.second,
                 endDiameter,
                 strokeWidth,
                 endRadius,
                 true);
      } else if (startPosition - startRadius <= endPosition - endRadius) {
         // This branch needs startX <= endX - 2 * endRadius, that is, room for the whole end cap.
         // With a butt cap, the rounded ends are added after the body.
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeCap(
            s.useStrokeCap() ? Paint.Cap.ROUND : Paint.Cap.BUTT);

         if (clippingEnabled) {
            PathMeasure clippingPathMeasure = this.clippingPathMeasure;
            Path clippingPath = this.clippingPath;
            float startFraction = startPosition / trackLength;
            float endFraction = endPosition / trackLength;
            int waveSize = reversed ? s.primaryWavelength : s.secondaryWavelength;
            // Rebuilds the cached path when the wavelength for this direction differs from the
            // last one seen.
            if (waveSize != segmentCap) {
               segmentCap = waveSize;
               invalidateCachedPaths();
            }
            clippingPath.rewind();
            float tx = -trackLength / 2.0F;
            boolean wavy = s.hasWave(reversed);
            if (wavy) {
               // The path covers waveRatio + 1 waves, so track fractions are shifted by
               // offsetFraction of one wave and rescaled onto the longer path. For example, a 300
               // px track with wavelength 50 gives waveRatio 6 and scale 6/7, and offsetFraction
               // 0.5 adds 0.5/6 to each fraction.
               float waveRatio = (trackLength / waveLength);
               float txF = offsetFraction / waveRatio;
               float scale = waveRatio / (waveRatio + 1.0F);
               startFraction = (startFraction + txF) * scale;
               endFraction = (endFraction + txF) * scale;
               // Moving the path left by the same part of a wave keeps the shifted wave lined up
               // with the track; in that example tx becomes -150 - 25 = -175.
               tx -= waveLength * offsetFraction;
            }
            // Distances come from the measured length of the path, so they are arc lengths rather
            // than x offsets.
            float startDistance = clippingPathMeasure.getLength() * startFraction;
            float endDistance = clippingPathMeasure.getLength() * endFraction;
            // getSegment writes the visible slice into clippingPath, starting with a moveTo.
            clippingPathMeasure.getSegment(startDistance, endDistance, clippingPath, true);
            SegmentEnds endpoint = segments.first;
            endpoint.reset();
            // The endpoints take the wave's position and slope at each distance, so the caps drawn
            // later sit on the wave and turn with it.
            clippingPathMeasure.getPosTan(startDistance, endpoint.position, endpoint.tangent);
            endpoint = segments.second;
            endpoint.reset();
            clippingPathMeasure.getPosTan(endDistance, endpoint.position, endpoint.tangent);
            Matrix matrix = this.matrix;
            matrix.reset();
            matrix.setTranslate(tx, 0.0F);
            // Move the start and endpoint to have the translation applied to them so that rounded caps are drawn at
            // the correct place.
            segments.first.translateX(tx);
            segments.second.translateX(tx);
            if (wavy) {
               // sy is the drawn amplitude in pixels, because the path spans -1..1: waveAmplitude
               // 6, trackFraction 1 and phaseFraction 0.5 give ±3 px.
               float sy = trackMax * phaseFraction;
               matrix.postScale(1.0F, sy);
               segments.first.scaleY(sy);
               segments.second.scaleY(sy);
            }
            clippingPath.transform(matrix);
            canvas.drawPath(clippingPath, paint);
         } else {
            // A straight segment is a line between the two cap centres.
            canvas.drawLine(
                    segments.first.position[0],
                    segments.first.position[1],
                    segments.second.position[0],
                    segments.second.position[1],
                    paint);
         }

         // Draw rounded corners at the beginning/end of the segment if it is not a flat-ended segment.
         if (!s.useStrokeCap()) {
            // A start cap is drawn only when its centre lies right of the track's left end and its
            // radius is positive; the end cap likewise needs a centre before trackLength.
            if (startPosition > 0.0F && startRadius > 0.0F) {
               drawRoundedSegment(
                       canvas,
                       paint,
                       segments.first,
                       startDiameter,
                       strokeWidth,
                       startRadius,
                       null,
                       0.0F,
                       0.0F,
                       0.0F,
                       false);
            }
            if (endPosition < trackLength && endRadius > 0.0F) {
               drawRoundedSegment(
                       canvas,
                       paint,
                       segments.second,
                       endDiameter,
                       strokeWidth,
                       endRadius,
                       null,
                       0.0F,
                       0.0F,
                       0.0F,
                       false);
            }
         }
      } else {
         // In the remaining case the segment is too short for its end cap, so the end shape is
         // drawn clipped to the start shape, not connected.
         drawRoundedSegment(
                 canvas,
                 paint,
                 segments.second,
                 endDiameter,
                 strokeWidth,
                 endRadius,
                 segments.first,
                 startDiameter,
                 strokeWidth,
                 startRadius,
                 false);
      }
   }

   /**
    * Draw the first and optionally second of a pair of rounded segments that are connected at their adjacent angles.
    */
   public final void drawRoundedSegment(
           Canvas canvas,
           Paint paint,
           SegmentEnds firstTransform,
           float firstWidth,
           float firstHeight,
           float firstCornerRadius,
           SegmentEnds secondTransform,
           float secondWidth,
           float secondHeight,
           float secondCornerRadius,
           boolean connected) {
      // The first shape is drawn clipped to the rounded outline of the second one.
      float clampedHeight = Math.min(firstHeight, strokeWidth);
      // The first shape is a rectangle firstWidth wide, with its height capped at strokeWidth,
      // centred on its endpoint.
      float left = -firstWidth / 2.0F;
      float top = -clampedHeight / 2.0F;
      float right = firstWidth / 2.0F;
      float bottom = clampedHeight / 2.0F;
      RectF clipRectF = new RectF(left, top, right, bottom);
      paint.setStyle(Paint.Style.FILL);
      // save and restore keep the translations, rotations and clip inside this call.
      canvas.save();
      if (secondTransform != null) {
         secondHeight = Math.min(secondHeight, strokeWidth);
         // The second radius is scaled by the same height ratio and kept to half the width: radius
         // 4, stroke 8 and height 4 give 2.
         secondCornerRadius =
                 Math.min(secondWidth / 2.0F, secondCornerRadius * secondHeight / strokeWidth);
         // Prepare the rectangle that is getting clipped.
         RectF secondRectangle = new RectF();
         float[] secondPosition = secondTransform.position;
         if (connected) {
            // When connected and the second shape's left rounded edge lies right of the first's,
            // the second shape is moved left by half the gap and widened by the whole gap, so both
            // left edges line up; a gap of 4 moves it by 2 and widens it by 4.
            float leftDiff = secondPosition[0] - secondCornerRadius - (firstTransform.position[0]
                    - firstCornerRadius);
            if (leftDiff > 0.0F) {
               secondTransform.translateX(-leftDiff / 2.0F);
               secondWidth += leftDiff;
            }
            // The square filler covers the right half of the first shape.
            secondRectangle.set(
                    0.0F,
                    top,
                    right,
                    bottom);
         } else {
            // When not connected, the right edges are matched the same way if the second's right
            // edge lies left of the first's.
            float rightDiff = secondPosition[0] + secondCornerRadius - (firstTransform.position[0]
                    + firstCornerRadius);
            if (rightDiff < 0.0F) {
               secondTransform.translateX(-rightDiff / 2.0F);
               secondWidth -= rightDiff;
            }
            // Here the filler covers the left half of the first shape.
            secondRectangle.set(
                    left,
                    top,
                    0.0F,
                    bottom);
         }
         RectF secondShape = new RectF(
                 -secondWidth / 2.0F,
                 -secondHeight / 2.0F,
                 secondWidth / 2.0F,
                 secondHeight / 2.0F);
         // Clip to the second shape in its own position and rotation.
         canvas.translate(secondPosition[0], secondPosition[1]);
         float[] secondTangent = secondTransform.tangent;
         canvas.rotate(tangentDegrees(secondTangent));
         Path clipPath = new Path();
         clipPath.addRoundRect(secondShape, secondCornerRadius, secondCornerRadius, Path.Direction.CCW);
         canvas.clipPath(clipPath);
         // The transform is undone after clipping, but the clip stays in force until restore.
         canvas.rotate(-tangentDegrees(secondTangent));
         canvas.translate(-secondPosition[0], -secondPosition[1]);
         // Begin drawing the first shape from inside the clip.
         canvas.translate(firstTransform.position[0], firstTransform.position[1]);
         canvas.rotate(tangentDegrees(firstTransform.tangent));
         // Both the square filler and the rounded first shape are limited to the second shape's
         // outline.
         canvas.drawRect(secondRectangle, paint);
         canvas.drawRoundRect(clipRectF, firstCornerRadius, firstCornerRadius, paint);
      } else {
         // Only drawing one shape. Just set the translation and rotation for the shape to draw.
         canvas.translate(firstTransform.position[0], firstTransform.position[1]);
         canvas.rotate(tangentDegrees(firstTransform.tangent));
         // Without a second shape, the first is a plain rounded rectangle turned to its endpoint's
         // tangent.
         canvas.drawRoundRect(clipRectF, firstCornerRadius, firstCornerRadius, paint);
      }
      canvas.restore();
   }
}
