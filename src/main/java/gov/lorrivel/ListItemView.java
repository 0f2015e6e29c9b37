/*
 * One clickable segment of the path bar, showing its text beside an arrow and carrying a key that
 * identifies the segment.
 */
package gov.lorrivel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import app.widget.PathBarView;

public class ListItemView extends LinearLayout {
	final PathBarView pathBar;
	public String key;
	private TextView titleView;
	public String text;
	private View arrow;

	public ListItemView(PathBarView pathBar,Context context, String text, String key) {
		super(context);
		this.pathBar = pathBar;
		LayoutInflater.from(context).inflate(R.layout.az, this);

		this.key = key;
		this.text = text;

		bindViews();

	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.j6);
		arrow = findViewById(R.id.j5);

		titleView.setText(text);

		// Every segment shares the PathBarView as click listener, so it must tell segments apart
		// by the view it receives.
		setOnClickListener(pathBar);
	}

	public void hideArrow() {
		arrow.setVisibility(View.GONE);
	}
}
