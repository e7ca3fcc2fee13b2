package com.cydanex.cydanex.Listener;

/**
 * Told which page of the share posters was tapped.
 */
public interface SelectPositionCallback {
    void selectPosition(int position);
}
