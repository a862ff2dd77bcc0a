/*
 * Image view whose height always follows its measured width, so it draws square whatever height
 * the parent offers.
 */
package lannelia.videoaudioplyhd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	private Context context;

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SquareImageView(Context context) {
		super(context);
		this.context = context;
	}

	// Keeps the view square by using the measured width as height
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass measures first so that getMeasuredWidth holds the width it chose. For
		// example, 200 wide by 80 tall becomes 200 by 200.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
