package app.navigation;

import app.census.CensusTrigger;
import app.dispatch2.TaskRunnable;

/**
 * Hears of the segments config for one switched-on trigger; the segment the user falls in is
 * worked out off the main thread.
 */
public class SurveyCallback implements oa.n_2 {
    public final CensusManager repository;
    public final CensusTrigger segment;

    public SurveyCallback(CensusManager repository, CensusTrigger segment) {
        this.repository = repository;
        this.segment = segment;
    }

    @Override
    public void a(oa.a_2 error) {
    }

    @Override
    public void b(u4.a_2 snapshot) {
        repository.executor.execute(new TaskRunnable(repository, snapshot, segment, 3));
    }
}
