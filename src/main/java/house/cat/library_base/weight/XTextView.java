/*
 * A subclass of TextView with no behaviour of its own. Its two constructors pass straight to
 * TextView, so it can be made from code or from XML layouts.
 */
package house.cat.library_base.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's TextView.
 */
public class XTextView extends TextView {

    public XTextView(Context context) {
        super(context);
    }

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
