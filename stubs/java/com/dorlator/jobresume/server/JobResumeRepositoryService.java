package com.dorlator.jobresume.server;

import com.dorlator.jobresume.common.Resume;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the job resume repository service that the servlets call as
 * urn:JobResumeRepositoryService: each submitted resume is kept in memory under a new unique uid.
 */
public class JobResumeRepositoryService
{
    private final Map<String, Resume> resumes = Collections.synchronizedMap(new HashMap<String, Resume>());

    public String submit(Resume resume)
    {
        String uid = UUID.randomUUID().toString();
        resume.setUid(uid);
        resumes.put(uid, resume);
        return uid;
    }

    public Resume retrieve(String uid)
    {
        return resumes.get(uid);
    }
}
