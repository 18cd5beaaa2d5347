package screens;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;

import retrofit2.Call;
import retrofit2.Callback;
import app.navigation.MessageHelper;
import retrofit2.Response;
import soltator.web.app.R;

/**
 * The answer to an edited comment: its row shows the new text; a refusal or a failure keeps the
 * typed text and says it was not saved.
 */
public class EditCommentCallback implements Callback<CommentBasic> {

    public final CommentFeedActivity activity;

    public EditCommentCallback(CommentFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CommentBasic> call, Response<CommentBasic> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.onCommentEdited(response.body());
        } else {
            MessageHelper.showToast(activity, R.string.comment_not_posted);
        }
    }

    @Override
    public void onFailure(Call<CommentBasic> call, Throwable t) {
        MessageHelper.showToast(activity, R.string.comment_not_posted);
    }
}
