package managers;

/**
 * The signed-in user as kept by {@link app.manager.AdManager}: id, name, email, access token and
 * premium flag (1 = subscriber). Callers read the premium flag and the id under
 * several names; the extra names delegate.
 */
public class UserAuth {

    // read as fields by callers; accessToken is the token under its other name
    public final Integer id;
    public final String token;
    public final String accessToken;
    private final String name;
    private final String email;
    private final Integer premium;

    public UserAuth(Integer id, String name, String email, String token, Integer premium) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.token = token;
        this.accessToken = token;
        this.premium = premium;
    }

    /** This user when signed in (the session holds an access token, as home checks), else null. */
    public UserAuth getUser() {
        return token != null ? this : null;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUserId() {
        return getId();
    }

    /** The id as the player's resume paths read it, an int: 0 while no one is signed in. */
    public int getItemCount() {
        return id != null ? id : 0;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return getToken();
    }

    public Integer getPremium() {
        return premium;
    }

    public Integer getPremiumFlag() {
        return getPremium();
    }

    public Integer getSubscription() {
        return getPremium();
    }

    public Integer getStatus() {
        return getPremium();
    }

    public int getMode() {
        return getPremium();
    }

    public int getItemLimit() {
        return getPremium();
    }

    // ads are shown to every user who is not a subscriber
    public Integer getAdsFlag() {
        return getPremium() == 1 ? 0 : 1;
    }
}
