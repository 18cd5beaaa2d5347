/*
 * Stores the message count parsed from a successful response on the onboarding fragment's state,
 * and only while that fragment's activity is still alive.
 */
package app.ixdatix.faq;

import com.soltator.marketsection.fragments.OnboardingMessageFragment;

import app.navigation.ResponseParser;

import requests.RequestError;
import requests.RequestListener;

import okhttp3.Response;

public class OnboardingMessagesCallback implements RequestListener {

    public final OnboardingMessageFragment fragment;

    public OnboardingMessagesCallback(OnboardingMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(RequestError response) {
        // NOP
    }

    @Override
    public void onSuccess(Response response) {
        // getActivity() is checked for null before isFinishing() is called, and both checks run
        // before the state is touched.
        if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if(fragment.state != null) {
                // The response body is parsed as an Integer and assigned directly, replacing
                // whatever count was stored before.
                fragment.state.messageCount = ResponseParser.getInstance().parse(response, Integer.class);
            }
        }
    }
}
