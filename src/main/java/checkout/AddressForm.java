package checkout;

import android.widget.EditText;

import com.soltator.jsonModels.address.AddressFormat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An address entered in a checkout step: its fields by name and the country's address format.
 */
public class AddressForm {
    public final Map<String, EditText> fields = new LinkedHashMap<>();
    public final String requiredMessage;
    public AddressFormat addressFormat;

    public AddressForm(String requiredMessage) {
        this.requiredMessage = requiredMessage;
    }

    public void addField(String name, EditText field) {
        fields.put(name, field);
    }

    /** Marks each empty field as required; true when any is. */
    public boolean hasInvalidFields() {
        boolean invalid = false;
        for (EditText field : fields.values()) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(requiredMessage);
                invalid = true;
            } else {
                field.setError(null);
            }
        }
        return invalid;
    }

    public HashMap<String, String> getFieldValues() {
        HashMap<String, String> values = new HashMap<>();
        for (Map.Entry<String, EditText> entry : fields.entrySet()) {
            values.put(entry.getKey(), entry.getValue().getText().toString().trim());
        }
        return values;
    }
}
