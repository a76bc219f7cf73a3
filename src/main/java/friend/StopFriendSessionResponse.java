package friend;

import aa.a_2;
import aa.c_2;

public class StopFriendSessionResponse {
    @a_2
    @c_2("id")
    private int id;

    /**
     * No constructor or setter assigns id here, so unset it returns 0.
     */
    public int getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "StopFriendSessionResponse{id=" + this.id + "}";
    }
}
