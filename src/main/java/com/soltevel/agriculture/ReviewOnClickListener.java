/*
 * Forwards every click on the attached view to the held ExamList by calling startReview with 6.
 */
package com.soltevel.agriculture;

import android.view.View;

class ReviewOnClickListener implements View.OnClickListener {
    final ExamList examList;

    ReviewOnClickListener(ExamList examList) {
        this.examList = examList;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored, so any view sharing this listener triggers the same call.
        examList.startReview(6);
    }
}
