/*
 * Reads transform properties from a token stream into a Layer. Each key is matched by its index in
 * LAYER_KEYS and read into a keyframe track by the stream helpers, and unknown keys are skipped.
 * Afterwards, each position, anchor, rotation, scale, skew or skew-axis track is dropped to null
 * when it is static and holds its identity value: zero for points and angles, one on both axes for
 * scale. Opacity, end opacity and the time-stretch track are kept as read.
 */
package com.raltevo.simple;

import android.graphics.PointF;

import java.io.IOException;

public class LayerParser {
   public static final ProtoSchema.FieldBuilder LAYER_KEYS =
      ProtoSchema.FieldBuilder.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
   public static final ProtoSchema.FieldBuilder KEYFRAME_KEY = ProtoSchema.FieldBuilder.of("k");

   public static Layer parseLayer(ProtoSchema reader, LottieComposition composition) throws IOException {
      Paint2 opacity = null;
      Paint2 endOpacity = null;
      Paint2 rotation = null;
      Paint2 skew = null;
      Paint2 skewAxis = null;
      PositionKeyframes position = null;
      KeyframeProvider anchor = null;
      ShapeKeyframes scale = null;
      OverlayTrack timeStretch = null;
      // The properties may sit in their own object or as name/value pairs of an object that is
      // already open. This method closes the object at the end only if it opened it here.
      boolean isObject = reader.peek() == ProtoSchema.Token.BEGIN_OBJECT;
      if (isObject) {
         reader.beginObject();
      }

      while(reader.hasNext()) {
         switch(reader.selectName(LAYER_KEYS)) {
            case 0:
               // The first key wraps its value in a nested object. Only that object's "k" entry is
               // read as the position, and every other entry is skipped.
               reader.beginObject();

               while(reader.hasNext()) {
                  switch(reader.selectName(KEYFRAME_KEY)) {
                     case 0:
                        position = TransformReader.readPosition(reader, composition);
                        break;
                     default:
                        reader.skipName();
                        reader.skipValue();
                  }
               }

               reader.endObject();
               break;
            case 1:
               anchor = TransformReader.readAnchor(reader, composition);
               break;
            case 2:
               scale = new ShapeKeyframes(StreamReaders.readTrackList(reader, composition, ValueParser.DEFAULT));
               break;
            case 3:
               // There is no break here: after the warning, "rz" falls through and is read as
               // rotation exactly like "r".
               composition.addWarning("Lottie doesn't support 3D layers.");
            case 4:
               rotation = StreamReaders.readTrack(reader, composition, false);
               // An empty track, or one whose first keyframe has no start value, gets a first
               // keyframe built from zeros and the composition's end frame. This means the
               // identity check below always finds a keyframe with a start value.
               if (rotation.keyframes.isEmpty()) {
                  rotation.keyframes.add(new Keyframe(composition, 0.0F, 0.0F, null, 0.0F, composition.endFrame));
               } else if ((rotation.keyframes.get(0)).startValue == null) {
                  rotation.keyframes.set(0, new Keyframe(composition, 0.0F, 0.0F, null, 0.0F, composition.endFrame));
               }
               break;
            case 5:
               timeStretch = StreamReaders.readOverlayTrack(reader, composition);
               break;
            case 6:
               opacity = StreamReaders.readTrack(reader, composition, false);
               break;
            case 7:
               endOpacity = StreamReaders.readTrack(reader, composition, false);
               break;
            case 8:
               skew = StreamReaders.readTrack(reader, composition, false);
               break;
            case 9:
               skewAxis = StreamReaders.readTrack(reader, composition, false);
               break;
            default:
               reader.skipName();
               reader.skipValue();
         }
      }

      if (isObject) {
         reader.endObject();
      }

      // Example: a static position whose single keyframe starts at (0, 0) is dropped. An animated
      // position starting at (0, 0) is kept, because isStatic is false.
      if (position == null || position.isStatic() && ((PointF) ((Keyframe) position.keyframes.get(0)).startValue).equals(0.0F, 0.0F)) {
         position = null;
      }

      // An anchor of type StaticKeyframes is never dropped, even at (0, 0). Only other static
      // anchors at the origin become null.
      if (anchor == null || !(anchor instanceof StaticKeyframes) && anchor.isStatic() && ((PointF) ((Keyframe) anchor.getKeyframes().get(0)).startValue).equals(0.0F, 0.0F)) {
         anchor = null;
      }

      if (rotation == null || rotation.isStatic() && (rotation.keyframes.get(0)).startValue.floatValue() == 0.0F) {
         rotation = null;
      }

      // Scale is dropped only when it is static and exactly 1 on both axes; a static scale of (1,
      // 0.5) is kept.
      if (scale == null || scale.isStatic() && scale.keyframes.get(0).startValue.scaleX == 1.0F && scale.keyframes.get(0).startValue.scaleY == 1.0F) {
         scale = null;
      }

      // Like rotation, skew and skew axis are dropped only when static with a first start value of
      // exactly 0.
      if (skew == null || skew.isStatic() && (skew.keyframes.get(0)).startValue.floatValue() == 0.0F) {
         skew = null;
      }

      if (skewAxis == null || skewAxis.isStatic() && (skewAxis.keyframes.get(0)).startValue.floatValue() == 0.0F) {
         skewAxis = null;
      }

      return new Layer(position, anchor, scale, rotation, timeStretch, opacity, endOpacity, skew, skewAxis);
   }
}
