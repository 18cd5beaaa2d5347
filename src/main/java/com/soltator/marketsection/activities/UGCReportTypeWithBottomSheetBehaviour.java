/*
 * Lets the user choose why a review, comment or user is reported. onCreate finishes at once unless
 * both the entity and the id extras are present. It then builds one UGCReportType per string in
 * ugc_report_types and shows them in a RecyclerView. A SectionHost holds a single
 * UgcReportTypeAdapter, with the activity as the listener for the choice.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.UGCReportType;
import com.soltator.marketsection.R;

import java.util.ArrayList;
import java.util.List;

import ixdatix.UgcReportTypeAdapter;
import merchandising.ReportTypeSelector;
import section.SectionHost;

/**
 * Reports someone's content (extras "report_entity", a ReportEntity, and "reported_id"): the
 * user picks the reason, which is sent to the server as a UGC_REPORT signal.
 */
public class UGCReportTypeWithBottomSheetBehaviour extends BaseActivity implements ReportTypeSelector.Listener {

    /** What can be reported: the key the server knows it by and its name in tracking. */
    public enum ReportEntity {
        /**
         * The key is lowercase and the tracking name capitalised, e.g. COMMENT gives "comment" and
         * "Comment".
         */
        REVIEW("review", "Review"),
        COMMENT("comment", "Comment"),
        USER("user", "User");

        private final String key;
        private final String entityNameForTracking;

        ReportEntity(String key, String entityNameForTracking) {
            this.key = key;
            this.entityNameForTracking = entityNameForTracking;
        }

        public String getKey() {
            return key;
        }

        public String getEntityNameForTracking() {
            return entityNameForTracking;
        }
    }

    public ReportEntity reportEntity;
    public long reportedId;
    public View progressView;
    public final List<UGCReportType> types = new ArrayList<>();
    public final SectionHost typesHost = new SectionHost();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportEntity = (ReportEntity) getIntent().getSerializableExtra("report_entity");
        reportedId = getIntent().getLongExtra("reported_id", -1);
        // -1 is the default when reported_id is absent, so an id of -1 also counts as missing.
        // Returning after finish skips the layout and the list entirely.
        if (reportEntity == null || reportedId == -1) {
            finish();
            return;
        }
        setContentView(R.layout.activity_ugc_report_type);
        progressView = findViewById(R.id.progress);
        // The reasons, each sent by its position from 1.
        String[] descriptions = getResources().getStringArray(R.array.ugc_report_types);
        for (int i = 0; i < descriptions.length; i++) {
            UGCReportType type = new UGCReportType();
            // Ids follow array order, so the third string gets id 3. Reordering or inserting
            // strings in the array changes which reason each id stands for.
            type.id = i + 1;
            type.description = descriptions[i];
            types.add(type);
        }
        RecyclerView list = findViewById(R.id.report_types);
        list.setLayoutManager(new LinearLayoutManager(this));
        typesHost.sections.add(new UgcReportTypeAdapter(typesHost, this, types, this));
        list.setAdapter(typesHost);
    }
}
