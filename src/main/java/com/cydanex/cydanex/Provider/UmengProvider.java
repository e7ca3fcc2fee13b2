/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.cydanex.cydanex.Provider;

import android.support.v4.content.FileProvider;

public class UmengProvider extends FileProvider {
}
