/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry here serves: the result type of
 * the take callbacks. The app only passes it on (its takeSuccess ignores it), so it carries nothing.
 */
package com.jph.takephoto.model;

public class TResult {
}
