/*
 * Writes the player's current History or Resume record through the repository DAOs, as an RxJava
 * Action. Kind 0 inserts the Resume record, and every other value, including 1, inserts the
 * History record.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import app.repository.ContentRepository;
import io.reactivex.functions.Action;

public final
class PlayerDataSaver
implements Action {
    public final
    int kind;
    public final
    EasyPlexMainPlayer player;

    @Override
    public final void run() {
        switch (this.kind) {
        default: {
            EasyPlexMainPlayer easyPlexMainPlayer = this.player;
            ContentRepository contentRepository = easyPlexMainPlayer.repository;
            History history = easyPlexMainPlayer.history;
            // The history field is read when run executes, so the object it holds at that moment
            // is what gets inserted.
            contentRepository.historyDao.insert(history);
            return;
        }
        case 1: {
            EasyPlexMainPlayer easyPlexMainPlayer = this.player;
            ContentRepository contentRepository = easyPlexMainPlayer.repository;
            History history = easyPlexMainPlayer.history;
            contentRepository.historyDao.insert(history);
            return;
        }
        // Case 0 has no body, so it leaves the switch and reaches the Resume insert below, while
        // the other branches return before that.
        case 0: 
        }
        EasyPlexMainPlayer easyPlexMainPlayer = this.player;
        ContentRepository contentRepository = easyPlexMainPlayer.repository;
        Resume resume = easyPlexMainPlayer.resume;
        contentRepository.resumeDao.insert(resume);
    }

    public PlayerDataSaver(EasyPlexMainPlayer easyPlexMainPlayer, int n) {
        this.kind = n;
        this.player = easyPlexMainPlayer;
    }

}
