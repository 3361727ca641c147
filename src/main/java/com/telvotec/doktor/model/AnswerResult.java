/*
 * Result payload that Gson fills from the Testler, dogru, yanlis, bos and net keys, and that
 * Android can pass between components as a Parcelable. writeToParcel and the protected Parcel
 * constructor must stay in lockstep. The question list comes first, then correct, wrong, empty and
 * net, each as a presence byte followed by the value only when that byte is 1. Adding a field
 * means adding it at the same position in both.
 */
package com.telvotec.doktor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.telvotec.doktor.model.response.GeneralResponse;

import java.util.ArrayList;

public class AnswerResult extends GeneralResponse implements Parcelable {

    @SerializedName("Testler")
    private ArrayList<Question> questions;

    @SerializedName("dogru")
    private Integer correct;

    @SerializedName("yanlis")
    private Integer wrong;

    @SerializedName("bos")
    private Integer empty;

    @SerializedName("net")
    private Double net;

    protected AnswerResult(Parcel in) {
        // Question.CREATOR rebuilds each element, so Question must itself be Parcelable; a list
        // written as null reads back as null.
        questions = in.createTypedArrayList(Question.CREATOR);
        // Byte 0 marks a null boxed value; for example, correct = 7 was written as byte 1 then int
        // 7, while a null wrong was the single byte 0.
        if (in.readByte() == 0) {
            correct = null;
        } else {
            correct = in.readInt();
        }
        if (in.readByte() == 0) {
            wrong = null;
        } else {
            wrong = in.readInt();
        }
        if (in.readByte() == 0) {
            empty = null;
        } else {
            empty = in.readInt();
        }
        if (in.readByte() == 0) {
            net = null;
        } else {
            net = in.readDouble();
        }
    }

    /**
     * Required by Android to recreate instances from a Parcel, such as one carried in an Intent
     * extra.
     */
    public static final Creator<AnswerResult> CREATOR = new Creator<AnswerResult>() {
        @Override
        public AnswerResult createFromParcel(Parcel in) {
            return new AnswerResult(in);
        }

        @Override
        public AnswerResult[] newArray(int size) {
            return new AnswerResult[size];
        }
    };

    public ArrayList<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Question> questions) {
        this.questions = questions;
    }

    public Integer getCorrect() {
        return correct;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    public Integer getWrong() {
        return wrong;
    }

    public void setWrong(Integer wrong) {
        this.wrong = wrong;
    }

    public Integer getEmpty() {
        return empty;
    }

    public void setEmpty(Integer empty) {
        this.empty = empty;
    }

    public Double getNet() {
        return net;
    }

    public void setNet(Double net) {
        this.net = net;
    }

    @Override
    public int describeContents() {
        // No file descriptors are stored, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questions);
        // A null boxed value cannot be passed to writeInt, which is why the presence byte comes
        // first.
        if (correct == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(correct);
        }
        if (wrong == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(wrong);
        }
        if (empty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(empty);
        }
        if (net == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(net);
        }
    }
}
