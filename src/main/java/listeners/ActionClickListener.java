package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.navigation.OnboardingFlags;

import camera.Resource;

import navigation.LinkHandler;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;


/** Click handler of a button, chosen by its case number. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int kind;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10: {
                // An onboarding page's button starts its step.
                ProfileOnboardingPagerFragment page = (ProfileOnboardingPagerFragment) target;
                startStep(page.requireActivity(), (OnboardingFlags.StepType) payload, page);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Opens the screen where the user does the step. The scans ask for the camera first, through
     * the page.
     */
    public static void startStep(FragmentActivity activity, OnboardingFlags.StepType step, ProfileOnboardingPagerFragment page) {
        switch (step) {
            case SCAN_LABEL:
            case RATE_WINE:
            case SCAN_LIST: {
                Resource resource = step == OnboardingFlags.StepType.SCAN_LIST ? Resource.WINE_LIST : Resource.LABEL;
                page.startCameraScan(resource);
                break;
            }
            case SET_PREF:
                activity.startActivity(new Intent(activity, UserPreferenceActivity.class).putExtra("object_type", ObjectTypeId.STYLE));
                break;
            case COMPARE_WINES:
                // The quick-compare camera, as its link opens it.
                new LinkHandler(activity).e(Uri.parse("https://www.winecellar.example/scanner/quick_compare"), System.currentTimeMillis());
                break;
            case FOLLOW_USER:
                activity.startActivity(new Intent().setClassName(activity, "com.soltator.activities.FindFriendsActivity"));
                break;
            case CREATE_PROFILE:
                activity.startActivity(new Intent().setClassName(activity, "com.soltator.activities.CreateNewAccountActivity"));
                break;
            default:
                // searching for a wine, and wishlisting one found, start on the search screen
                activity.startActivity(new Intent().setClassName(activity, "com.soltator.activities.SearchWineActivity"));
                break;
        }
    }
}
