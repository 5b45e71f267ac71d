/*
 * A subclass of Button with no behaviour of its own. Its two constructors pass straight to Button,
 * so it can be made from code or from XML layouts.
 */
package house.cat.library_base.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's Button.
 */
public class XButton extends Button {

    public XButton(Context context) {
        super(context);
    }

    public XButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
