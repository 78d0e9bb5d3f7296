/*
 * Describes one of two shapes, selected by the type field that each constructor fixes: the
 * constructor taking keyframe providers sets type 1, the one taking paints and a layer sets type
 * 0. toString and createContent switch on that type to pick the description and the content object
 * built for a layer.
 */
package com.raltevo.simple;

public class ShapeSpec implements ContentFactory
{

  // Selects which shape this spec describes and which content it creates
  public final int type;
  public final String name;
  public final Object start;
  public final Object end;
  public final Paint2 fill;
  public final boolean closed;

  public ShapeSpec(
      String name, KeyframeProvider position, KeyframeProvider size, Paint2 cornerRadius, boolean reversed) {
    // The position and size providers go into start and end, and the corner radius into fill.
    this.type = 1;
    this.name = name;
    this.start = position;
    this.end = size;
    this.fill = cornerRadius;
    this.closed = reversed;
  }

  @Override
  public String toString() {
    // Only type 1 has a custom description; type 0 falls back to the default Object text.
    switch (type) {
      case 1:
        return StringBuilderHelper.create("RectangleShape{position=").append(start).append(", size=").append(end).append('}')
            .toString();
      default:
        return super.toString();
    }
  }
  @Override
  public Resource createContent(AnimationContext lottieDrawable, DrawableLayer layer) {
    // Type 0 builds ShapeSpecContent; every other type, including 1, builds RectangleContent.
    switch (type) {
      case 0:
        return new ShapeSpecContent(lottieDrawable, layer, this);
      default:
        return new RectangleContent(lottieDrawable, layer, this);
    }
  }
  public ShapeSpec(String name, Paint2 fill, Paint2 open, Layer close, boolean closed)
  {
    this.type = 0;
    this.name = name;
    this.fill = fill;
    this.start = open;
    this.end = close;
    this.closed = closed;
  }
}
