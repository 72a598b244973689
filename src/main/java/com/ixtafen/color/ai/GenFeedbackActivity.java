/*
 * Shows a survey list through FeedbackAdapter and, in onClick, turns the checked options into a
 * JSON object that is logged as an analytics event before the screen closes. onCreate binds the
 * views and then installs the adapter that onClick reads, so onClick relies on onCreate having
 * run. The adapter's questions array mixes header rows (rowIndex 0) with option rows (rowIndex 1).
 * Its text field holds the free-text answer.
 */
package com.ixtafen.color.ai;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ai.generation.CheckState;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.BaseActivity;
import com.inapp.incolor.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GenFeedbackActivity extends BaseActivity {

  @BindView(com.inapp.incolor.R.id.toolbar)
  Toolbar toolbar;
  @BindView(com.inapp.incolor.R.id.recyclerView)
  RecyclerView recyclerView;
  public FeedbackAdapter adapter;

  /**
   * Does nothing unless at least one row is checked; the first checked row found triggers a single
   * submission, and the return ends the outer loop.
   */
  public void onClick(View v){
    for(CheckState question : adapter.questions){
      if (question.checked) {
        JSONObject answers = new JSONObject();
        StringBuilder choices = new StringBuilder();
        int groupStart = -1;
        int groupCount = 0;
        // Example: header at 0, options at 1 to 3 with 1 and 3 checked, header at 4. Reaching
        // index 4 puts "1" -> "AC" into answers, because group keys count up from 1.
        for (int i = 0; i < adapter.questions.length; i++) {
          CheckState item = adapter.questions[i];
          try {
            if (item.rowIndex == 0) {
              // a header row closes the answers collected for the previous group
              if (groupStart >= 0) {
                groupCount++;
                answers.put("" + groupCount, choices.toString());
                choices.setLength(0);
              }
              groupStart = i;
            } else if (item.rowIndex == 1 && item.checked) {
              // options are stored as letters by their offset from the header ('A' for the first)
              choices.append((char) (i - groupStart + 64));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        Pair<String, String> result = new Pair<>(answers.toString(), adapter.text);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("target_key", "submit_survey_ai");
        // The JSON text of answers goes out as target_id, and the free text is added as other only
        // when it is not empty.
        params.put("target_id", result.first);
        if (!TextUtils.isEmpty(result.second)) {
          params.put("other", result.second);
        }
        tracker.logEvent("ai_feedback", params);
        Toast toast = new Toast(this);
        toast.setView(getLayoutInflater().inflate(R.layout.submit_success, null));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        finish();
        return;
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    pageName = "ai";
    setContentView(R.layout.activity_genfeedback);
    ButterKnife.bind(this);
    setupToolbar(toolbar);
    recyclerView.setAdapter(adapter = new FeedbackAdapter(this));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
  }
}
