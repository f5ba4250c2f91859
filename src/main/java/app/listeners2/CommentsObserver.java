package app.listeners2;

import android.annotation.SuppressLint;

import org.jetbrains.annotations.NotNull;

import responses.CommentsResponse;
import ri.j_2;
import si.b_2;

public class CommentsObserver implements j_2 {

    public final DownloadController owner;

    public CommentsObserver(DownloadController owner) {
        this.owner = owner;
    }

    @Override
    public void b(@NotNull b_2 d) {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void c(Object t) {
        CommentsResponse response = (CommentsResponse) t;
        owner.commentsAdapter.setComments(response.getComments(), owner.context, owner.authManager, owner.mediaRepository);
        owner.commentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void onComplete() {
    }

}
