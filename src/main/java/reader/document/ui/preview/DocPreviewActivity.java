package reader.document.ui.preview;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import gov.lorrivel.BaseActivity;

/**
 * Shows a small text file, named by the "target_doc_path" extra.
 */
public class DocPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = new File(getIntent().getStringExtra("target_doc_path"));
        setTitle(file.getName());
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setTextIsSelectable(true);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            text.setText(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException e) {
            text.setText(e.getMessage());
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
