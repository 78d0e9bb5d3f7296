/*
 * A plain mutable holder for start and end values and frames, with three progress fields.
 */
package com.raltevo.simple;

public class Keyframe<T> {
    public float endFrame;
    public T endValue;
    public float interpolatedProgress;
    public T startValue;
    public float startFrame;
    public float startProgress;
    public float endProgress;
}
