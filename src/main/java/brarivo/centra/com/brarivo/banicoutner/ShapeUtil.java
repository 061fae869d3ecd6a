/*
 * Builds GradientDrawable backgrounds: one shape with a fill, corner radius and border, or a
 * top-to-bottom gradient of two or three colours. setShapeToView applies its shape straight to a
 * view, while getShape returns it and skips a zero radius or border. The gradient builders give
 * null if construction throws.
 */
package brarivo.centra.com.brarivo.banicoutner;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeUtil {
	
	/*
	 * set shape and color in view
	 */
	public static void setShapeToView(View view, int color, int borderColor,int shape,float radius,int sizeOfBorder){
	    GradientDrawable gradientDrawable = new GradientDrawable();
	    // shape is one of GradientDrawable's shape constants, such as RECTANGLE or OVAL.
	    gradientDrawable.setShape(shape);
	    gradientDrawable.setColor(color);
	    gradientDrawable.setCornerRadius(radius);
	    // The stroke is set even when sizeOfBorder is 0, unlike in getShape.
	    gradientDrawable.setStroke(sizeOfBorder, borderColor);
	    view.setBackground(gradientDrawable);
	}
	
	
	
	/*
	 * return GradientDrawable
	 */
	public static GradientDrawable getShape(int color, int borderColor,int shape,float radius,int sizeOfBorder){
		GradientDrawable gradientDrawable = new GradientDrawable();
		try{
		    gradientDrawable.setShape(shape);
		    gradientDrawable.setColor(color);
		    if(radius!=0)
		    	gradientDrawable.setCornerRadius(radius);
		    // The border is drawn only when both width and colour are non-zero; colour 0 is fully
		    // transparent, so skipping it changes nothing visible.
		    if(sizeOfBorder!=0 && borderColor!=0)
		    	gradientDrawable.setStroke(sizeOfBorder, borderColor);
		}catch(Exception e){
			e.printStackTrace();
		}
	    // Returned even if a setter threw, carrying whatever was set before the failure.
	    return gradientDrawable;
	}
	
	
	/*
	 * get gradient which consist of two color(start and end)
	 */
	public static GradientDrawable getGradientBackground(int fromColor, int toColor){
		try{
			// The colours are spread evenly from top to bottom.
			GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {fromColor,toColor});
			gradient.setCornerRadius(0f);
			return gradient;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Reached only when construction threw; callers must handle null.
		return null;
	}
	
	
	/*
	 * get gradient which consist three color(start,middle and end)
	 */
	public static GradientDrawable getGradientBackgroundWithMiddleColor(int fromColor,int middleColor, int toColor){
		try{
			GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {fromColor,middleColor,toColor});
			gradient.setCornerRadius(0f);
			return gradient;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

}
