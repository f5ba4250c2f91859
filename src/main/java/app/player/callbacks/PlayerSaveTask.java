/*
 * Does the same as PlayerDataSaver: an n of 0 inserts the player's Resume record, and any other
 * value inserts its History record, both read at run time.
 */
package app.player.callbacks;

import com.dordalia.data.local.entity.History;
import com.dordalia.data.model.media.Resume;
import com.dordalia.ui.player.activities.EasyPlexMainPlayer;
import app.repository.ContentRepository;
import io.reactivex.functions.Action;

public final
class PlayerSaveTask
implements Action {
    public final
    EasyPlexMainPlayer player;
    public final
    int n;

    @Override
    public final void run() {
        switch (this.n) {
            default: {
                EasyPlexMainPlayer easyPlexMainPlayer = this.player;
                ContentRepository contentRepository = easyPlexMainPlayer.repository;
                History history = easyPlexMainPlayer.history;
                contentRepository.historyDao.insert(history);
                return;
            }
            // The empty case 0 breaks out of the switch to the Resume insert, while the default
            // branch returns first.
            case 0: 
        }
        EasyPlexMainPlayer easyPlexMainPlayer = this.player;
        ContentRepository contentRepository = easyPlexMainPlayer.repository;
        Resume resume = easyPlexMainPlayer.resume;
        contentRepository.resumeDao.insert(resume);
    }

    public PlayerSaveTask(EasyPlexMainPlayer easyPlexMainPlayer, int n) {
        this.n = n;
        this.player = easyPlexMainPlayer;
    }

}
