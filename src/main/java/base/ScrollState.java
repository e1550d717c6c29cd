/*
 * Empty abstract Activity subclass that the two web activities extend; it adds no behavior.
 */
package base;

import android.app.Activity;

public abstract class ScrollState extends Activity {
}
