package com.obvalin.innervation.view;

final class DeleteAnimatorResetListener extends com.nineoldandroids.a.b {

    final FunctionsDeleteListView mOwner;

    DeleteAnimatorResetListener(final FunctionsDeleteListView owner) {
        mOwner = owner;
    }


    @Override
    public final void b(final com.nineoldandroids.a.a animation) {
        // Releases the lock that the start listener sets.
        mOwner.locked = false;
    }
}
