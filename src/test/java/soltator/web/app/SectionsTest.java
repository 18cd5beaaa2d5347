/*
 * Checks how a StableIdAdapter joins several SectionAdapter sections into one list. A section
 * whose visible flag is false adds no rows, and each row's id reflects its section and its place
 * within it. Turning the flag back on brings the hidden rows back in place.
 */
package soltator.web.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.merchandising.StableIdAdapter;
import section.SectionAdapter;
import section.SectionHost;

/** Sectioned lists: hidden sections show no rows, and rows are told their place in their section. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

    /**
     * Builds a section of count rows that make plain views and bind nothing, which is enough for
     * counting rows and reading ids.
     */
    static SectionAdapter rows(SectionHost host, int count) {
        return new SectionAdapter(host) {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    @Test
    public void hiddenSectionsAreSkipped() {
        StableIdAdapter adapter = new StableIdAdapter();
        adapter.adapters.add(rows(adapter, 2));
        SectionAdapter hidden = rows(adapter, 3);
        hidden.visible = false;
        adapter.adapters.add(hidden);
        adapter.adapters.add(rows(adapter, 1));

        assertEquals(3, adapter.getItemCount());
        // Row 2 is the third section's first row: view type 2, local position 0.
        assertEquals(200, adapter.getItemId(2));
        assertEquals(1, adapter.getItemId(1));

        hidden.visible = true;
        assertEquals(6, adapter.getItemCount());
        // With all six rows shown, row 4 is the second section's third row, so 1 × 100 + 2 = 102;
        // every asserted id fits section index × 100 + local position.
        assertEquals(102, adapter.getItemId(4));
    }
}
