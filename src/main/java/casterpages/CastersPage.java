package casterpages;

import com.dordalia.data.model.credits.Cast;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the backend's cast members list, in the paginator shape of the other lists.
 */
public class CastersPage {

    @SerializedName("data")
    @Expose
    private List<Cast> data;

    public List<Cast> getData() {
        return data;
    }
}
