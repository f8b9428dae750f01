/*
 * Declares an empty Activity subclass with no behavior of its own.
 */
package com.ixdara;

import android.app.Activity;

public class PlaceHolderActivity extends Activity {

}
