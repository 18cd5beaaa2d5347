package friends;

import sharing.ShareListener;

/**
 * The header of the find friends list inviting friends through a network; without a share
 * listener its buttons do nothing.
 */
public class InviteHeader {
    public ShareListener shareListener;

    public InviteHeader(ShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
