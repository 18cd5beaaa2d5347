package sharing;

import social.ShareHelper;

/**
 * Shares through the network the user picked.
 */
public interface ShareListener {
    void share(ShareHelper.Network network);
}
