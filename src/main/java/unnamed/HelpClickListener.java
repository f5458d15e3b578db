/*
 * Click handler that shows a help dialog explaining where the terminal number is found. The dialog
 * holds a 300 by 300 pixel picture of the terminal and a single confirm button with no listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltemex.obdprj.R;

final class HelpClickListener implements View.OnClickListener {
    final BindSecondFragment owner;
    HelpClickListener(BindSecondFragment fragment)
    {
        super();
        owner = fragment;
    }
    @Override
    public final void onClick(View view)
    {
        ImageView imageView = new ImageView(owner.activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(300, 300));
        imageView.setImageResource(R.drawable.image_terminal);
        (new AlertDialogBuilder(owner.activity)).setTitle("终端号解答").setView(imageView).setMessage("终端号位于终端或产品包装盒上").setPositiveButton("确定", null).create().show();
    }
}
