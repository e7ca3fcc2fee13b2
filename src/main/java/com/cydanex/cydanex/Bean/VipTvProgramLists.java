/*
 * Wraps a single List of VipTvProgramList items under the name program, held by reference.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class VipTvProgramLists {

    private List<VipTvProgramList> program;

    public void setProgram(List<VipTvProgramList> program) {
        this.program = program;
    }

    public List<VipTvProgramList> getProgram() {
        return program;
    }
}
