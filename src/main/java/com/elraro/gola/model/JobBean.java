/*
 * Groups job entries, each a job name with a list of child strings, behind plain getters and
 * setters.
 */
package com.elraro.gola.model;

import java.util.List;

public class JobBean {
    public List<Job> jobList;

    public List<Job> getJobList() {
        return jobList;
    }

    public void setJobList(List<Job> jobList) {
        this.jobList = jobList;
    }

    /**
     * Non-static inner class, so each Job is tied to an enclosing JobBean instance and cannot be
     * created without one.
     */
    public class Job {
        public List<String> childList;
        public String job;

        public List<String> getChildList() {
            return childList;
        }

        public String getJob() {
            return job;
        }

        public void setChildList(List<String> childList) {
            this.childList = childList;
        }

        public void setJob(String job) {
            this.job = job;
        }
    }
}
