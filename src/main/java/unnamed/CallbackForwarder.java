package unnamed;

/**
 * Forwards UI refresh callbacks to startLoader on the owner.
 */
final class CallbackForwarder implements OnUiRefreshListener {
    final BaseFragment2 owner;

    CallbackForwarder(BaseFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        this.owner.startLoader();
    }
}
