package gov.lorrivel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import app.widget.PathBarView;

public class ListItemView extends LinearLayout {
	final PathBarView scroller;
	public String key;
	private TextView titleView;
	public String text;
	private View divider;

	public ListItemView(PathBarView scroller,Context context, String text, String key) {
		super(context);
		this.scroller = scroller;
		LayoutInflater.from(context).inflate(R.layout.az, this);

		this.key = key;
		this.text = text;

		bindViews();

	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.j6);
		divider = findViewById(R.id.j5);

		titleView.setText(text);

		setOnClickListener(scroller);
	}

	public void hideDivider() {
		divider.setVisibility(View.GONE);
	}
}
