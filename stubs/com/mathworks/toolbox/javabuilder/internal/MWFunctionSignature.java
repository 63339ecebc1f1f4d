// Stand-in for the MATLAB Runtime.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature
{
    final int fMaxOutputs;
    final String fName;
    final int fMaxInputs;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean takesVarargin)
    {
        fMaxOutputs = maxOutputs;
        fName = name;
        fMaxInputs = maxInputs;
    }
}
