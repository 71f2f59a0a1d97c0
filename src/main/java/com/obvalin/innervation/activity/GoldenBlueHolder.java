/*
 * Holds a reference to a GoldenBlueAnswerActivity and has no behavior of its own.
 */
package com.obvalin.innervation.activity;

final class GoldenBlueHolder {
    final GoldenBlueAnswerActivity activity;

    GoldenBlueHolder(GoldenBlueAnswerActivity goldenBlueAnswerActivity) {
        this.activity = goldenBlueAnswerActivity;
    }
}
