/*
 * Small working replacement for the Toasty library (es.dmoral.toasty), which no registry here
 * serves: a Toast that shows its message, with an icon beside it, on a tinted background.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Builds each toast's view in code, a padded row of an optional icon and white text on a flat
 * tint; success and error use platform android.R drawables, not the library's own icons.
 */
public final class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private static final int SUCCESS_COLOR = Color.rgb(0x38, 0x8E, 0x3C);
    private static final int ERROR_COLOR = Color.rgb(0xD3, 0x2F, 0x2F);

    private Toasty() {
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, message, duration);
        LinearLayout view = new LinearLayout(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (shouldTint) {
            view.setBackgroundColor(tintColor);
        }
        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            view.addView(iconView);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(padding, 0, 0, 0);
        view.addView(text);
        toast.setView(view);
        return toast;
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, context.getResources().getDrawable(android.R.drawable.checkbox_on_background),
                SUCCESS_COLOR, duration, withIcon, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, context.getResources().getDrawable(android.R.drawable.ic_delete),
                ERROR_COLOR, duration, withIcon, true);
    }
}
