package com.obvalin.innervation.view;

final class DeleteAnimatorStartListener extends com.nineoldandroids.a.b {

    final FunctionsDeleteListView mOwner;

    DeleteAnimatorStartListener(final FunctionsDeleteListView owner) {
        mOwner = owner;
    }


    @Override
    public final void b(final com.nineoldandroids.a.a animation) {
        // Locks the owner. Only the animation mapped to lastDeletedPosition starts the batch
        // delete.
        mOwner.locked = true;
        if (((Integer) mOwner.animatorPositions.get(animation)).intValue() == mOwner.lastDeletedPosition) {
            mOwner.startBatchDelete();
        }
    }
}
