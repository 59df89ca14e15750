/*
 * Abstract FrameLayout base that keeps the creating Context in a field and calls the subclass's
 * init() at the end of both constructors.
 */
package gzrb.gzdis.gov.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseFramelayout extends FrameLayout {
    protected Context context;

    public BaseFramelayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BaseFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Runs inside the constructor after super and the context field are set, so field initializers
     * declared in a subclass have not yet run when it is called.
     */
    abstract public void init();
}
