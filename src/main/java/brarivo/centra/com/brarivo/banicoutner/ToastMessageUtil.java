/*
 * Shows toasts: two plain helpers wrap Toast.makeText with short or long duration. showCustomToast
 * inflates a custom layout, gives its container a rounded CornflowerBlue background with a white
 * border built by ShapeUtil.getShape, and shows it near the bottom of the screen.
 */
package brarivo.centra.com.brarivo.banicoutner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import brarivo.centra.com.brarivo.R;

public class ToastMessageUtil {
	
	public final static void showToastShort(Context context,String message){
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	public final static void showToastLong(Context context,String message){
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
	
	public final static void showCustomToast(Context context,String message){
		// A null context or an empty message shows nothing, without any error.
		if(context==null)
			return;
		if(message==null || message.isEmpty())
			return;
		Toast toast = null;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);			
		// Inflated with no parent, so the root's layout parameters are not applied.
		View toastLayout = inflater.inflate(R.layout.layout_custom_toast, null);
		LinearLayout container = (LinearLayout) toastLayout.findViewById(R.id.custom_toast_container);
		// A rectangle with a 15px corner radius and a 3px white border.
		container.setBackground(ShapeUtil.getShape(context.getResources().getColor(R.color.CornflowerBlue), context.getResources().getColor(R.color.White), 
				GradientDrawable.RECTANGLE, 15, 3));
		TextView text = (TextView) container.findViewById(R.id.text);
		text.setText(message);
		text.setTextColor(context.getResources().getColor(R.color.White));
		toast = new Toast(context);
		// Centred horizontally at the bottom, raised 200 pixels from the edge.
		toast.setGravity(Gravity.BOTTOM, 0,200);
		toast.setDuration(Toast.LENGTH_SHORT);
		// The container found inside the inflated layout becomes the toast's view, with the
		// message text inside it.
		toast.setView(container);	
		toast.show();	
	}
}
