/*
 * Turns a flat list of numbers read from a ProtoSchema reader into a Lottie GradientColor. parse
 * reads every number, stepping into an array if one opens the value. It builds colorStopCount
 * opaque RGB stops from groups of four numbers, then treats any trailing numbers as position/alpha
 * pairs and interpolates an alpha for each colour stop. colorStopCount is instance state that
 * parse overwrites when it is -1 or when a single stop is expanded, so later calls reuse that
 * count.
 */
package com.raltevo.simple;

import android.graphics.Color;

import com.airbnb.lottie.model.content.GradientColor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueConverter {

  /**
   * Number of RGB stops to read; -1 means derive it from the list length as size / 4.
   */
  public int colorStopCount;

  public GradientColorParser(int colorStopCount) {
    this.colorStopCount = colorStopCount;
  }

  @Override
  public Object parse(ProtoSchema reader, float scale) throws IOException {

    List<Float> gradientColors = new ArrayList<>();

    // Values may arrive wrapped in an array or bare; the same flag later decides whether endArray
    // is called.
    boolean isArray = reader.peek() == ProtoSchema.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    while (reader.hasNext()) {
      gradientColors.add((float) reader.nextDouble());
    }

    // The array is of form [offset, r, g, b, ...], optionally followed by
    // [offset, alpha, ...] pairs.

    if (gradientColors.size() == 4 && gradientColors.get(0) == 1f) {
      // A single stop [1, r, g, b] is expanded to two stops, [0, r, g, b] and [1, r, g, b].
      gradientColors.set(0, 0f);
      // Example: [1, 0.2, 0.4, 0.6] becomes [0, 0.2, 0.4, 0.6, 1, 0.2, 0.4, 0.6]. Indices 1 to 3
      // still hold the first stop's colour when they are copied. The count is forced to 2 whatever
      // the constructor was given.
      gradientColors.add(1f);
      gradientColors.add(gradientColors.get(1));
      gradientColors.add(gradientColors.get(2));
      gradientColors.add(gradientColors.get(3));
      colorStopCount = 2;
    }

    if (isArray) {
      reader.endArray();
    }

    if (colorStopCount == -1) {
      // Integer division: 8 numbers give 2 stops, and 10 numbers also give 2 stops, leaving the
      // last two for the alpha pass.
      colorStopCount = gradientColors.size() / 4;
    }
    final float[] positions = new float[colorStopCount];
    final int[] colors = new int[colorStopCount];
    int r = 0;
    int g = 0;
    int b = 0;
    // Each stop takes four numbers, so endIndex marks where the alpha pairs begin. If the list
    // holds fewer than colorStopCount * 4 numbers, get throws IndexOutOfBoundsException.
    final int endIndex = colorStopCount * 4;
    for (int i = 0; i < endIndex; i++) {
      int colorIndex = i / 4;
      double value = gradientColors.get(i);
      // r, g and b carry across iterations within one stop. The colour is written, fully opaque,
      // only once position 3 (blue) is read.
      switch (i % 4) {
        case 0:
          if (colorIndex > 0) {
            float lastOffset = positions[colorIndex - 1];
            if (lastOffset >= value) {
              // Sometimes the stops are off. In this case, move this offset slightly forward.
              positions[colorIndex] = (float) value + 0.01f;
              break;
            }
          }
          positions[colorIndex] = (float) value;
          break;
        case 1:
          // Components are fractions from 0 to 1, scaled to 0 to 255 and truncated, so 0.5 gives
          // 127.
          r = (int) (value * 255);
          break;
        case 2:
          g = (int) (value * 255);
          break;
        case 3:
          b = (int) (value * 255);
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
      }
    }
    GradientColor gradientColor = new GradientColor(positions, colors);

    // Now handle alpha
    int remainingRoomInArray = (gradientColors.size() - endIndex) /2;
    // remainingRoomInArray counts the trailing pairs: 8 colour numbers plus 4 more give 2
    // position/alpha pairs.
    if (gradientColors.size() > endIndex) {
        double[] alphaPositions = new double[remainingRoomInArray];
        double[] alphaValues = new double[remainingRoomInArray];

        int index = 0;
        for (int i = endIndex; i < gradientColors.size(); i++) {

            // Parity uses the absolute index i. endIndex is a multiple of four and therefore even,
            // so the first trailing number is read as a position.
            if (i % 2 == 0) {
                double position = gradientColors.get(i);
                alphaPositions[index] = position;
            } else {
                double value = gradientColors.get(i);
                alphaValues[index] = value;
                index++;
            }
        }

        for (int i = 0; i < gradientColor.getColors().length; i++) {
            double positionMarker = gradientColor.getPositions()[i];
            // Falls back to the last alpha when no alpha stop lies at or past this position.
            int alpha = (int) (alphaValues[alphaValues.length - 1] * 255);

            // Finds the first alpha stop at or past this colour position, then interpolates
            // linearly from the previous stop, with the fraction clamped to 0..1. Example: alpha
            // stops (0, 1) and (1, 0.5) at position 0.5 give percentage 0.5 and alpha 0.75 * 255 =
            // 191.
            for (int j = 1; j < remainingRoomInArray; j++) {
                int pos = j - 1;
                double currentAlphaPosition = alphaPositions[pos];
                double nextAlphaPosition = alphaPositions[j];

                if (alphaPositions[j] >= positionMarker) {
                    double percentage = Math.max(0.0, Math.min(1.0,
                            (positionMarker - currentAlphaPosition) /
                                    (nextAlphaPosition - currentAlphaPosition)));

                    alpha = (int) (((alphaValues[j] - alphaValues[pos]) * percentage
                            + alphaValues[pos]) * 255);
                    break;
                }
            }
            int color = gradientColor.getColors()[i];
            // Writes into the array returned by getColors, replacing the alpha and keeping red,
            // green and blue.
            gradientColor.getColors()[i] = Color.argb(
                    alpha,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color));
        }
    }
    return gradientColor;
  }
}
