/*
 * Empty Activity subclass with no behaviour of its own.
 */
package com.bravavio;

import android.app.Activity;

public class testMedia extends Activity {
}
