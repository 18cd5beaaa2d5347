package e;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * ActivityResultContracts.StartActivityForResult under its shrunk name.
 */
public class c_2 extends ActivityResultContracts.StartActivityForResult {
}
