// Stand-in for WorkManager's WorkSpec: a piece of work's id and its constraints.
package workmodel;

import androidx.work.Constraints;

public class WorkSpec {
    public final String id;
    public final Constraints constraints = new Constraints();

    public WorkSpec(String id) {
        this.id = id;
    }
}
