/*
 * Rebuilds an address form inside a container: one TextInputLayout with an EditText for each entry
 * of the field map, in the map's iteration order. The map key becomes the input's hint and its
 * tag. A field's max_length caps the input length, and phone or numerical fields get a phone
 * keypad. Values, when given, prefill the matching inputs. The showErrors parameter is not read by
 * this code.
 */
package app.checkout;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.jsonModels.address.Field;

import java.util.Map;

/**
 * Builds an address form: one input per field of a country's address format, named by the field
 * and hinting its mask; values, when given, fill the inputs.
 */
public class AddressFormRenderer {

    public static void render(Activity activity, Map<String, Field> fields, LinearLayout container, boolean showErrors, Map<String, String> values) {
        // Old views are removed first, so each call replaces the form rather than adding to it. A
        // null field map leaves the container empty.
        container.removeAllViews();
        if (fields == null) {
            return;
        }
        for (Map.Entry<String, Field> entry : fields.entrySet()) {
            Field field = entry.getValue();
            TextInputLayout layout = new TextInputLayout(activity);
            EditText input = new EditText(layout.getContext());
            layout.addView(input);
            // With a mask, the hint is the key followed by the mask in parentheses, so the
            // expected format is visible. Without a mask, the hint is the key alone.
            layout.setHint(field.mask != null ? entry.getKey() + " (" + field.mask + ")" : entry.getKey());
            // Tagging each layout with its field key lets other code find an input by field name
            // within the container.
            layout.setTag(entry.getKey());
            if (field.max_length != null) {
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.max_length)});
            }
            // Both phone and numerical fields use the phone input type, which shows a keypad of
            // digits and phone symbols.
            if (Field.Type.PHONE.equals(field.type) || Field.Type.NUMERICAL.equals(field.type)) {
                input.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            // Only keys present in the values map are prefilled. Fields without a value stay
            // empty.
            if (values != null && values.containsKey(entry.getKey())) {
                input.setText(values.get(entry.getKey()));
            }
            container.addView(layout);
        }
    }
}
