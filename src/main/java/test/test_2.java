package test;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class test_2 {
    public static void main(String[] args) throws Exception {
        // The pool has room for 1000 threads but gets only 10 tasks; it is shut down once they are
        // submitted, so the JVM exits after they finish.
        ExecutorService service= Executors.newFixedThreadPool(1000);
        for (int i = 0; i < 10; i++) {
            // Each task is submitted 3 s after the one before it, so the ten tasks are spread over
            // about 30 s.
            Thread.sleep(3000);
            service.submit(new TestAddThread());
        }
        service.shutdown();
    }
}
