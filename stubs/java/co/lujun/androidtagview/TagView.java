// Stand-in for AndroidTagView (lujun): one rounded tag label inside a TagContainerLayout.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    /**
     * Style is fixed here (grey fill, 13sp dark text), unlike the library, which takes it from its
     * container.
     */
    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int h = Math.round(10 * density), v = Math.round(5 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(0xff333333);
        setTextSize(13);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xfff3f3f3);
        bg.setCornerRadius(15 * density);
        setBackground(bg);
        setText(text);
    }
}
